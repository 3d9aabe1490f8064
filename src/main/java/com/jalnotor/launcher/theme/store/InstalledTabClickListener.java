/*
 * A click on the installed tab passes index 1 to ThemeTabActivity.selectPage.
 * OnlineTabClickListener uses 0, so the two indices must match the page order there.
 */
package com.jalnotor.launcher.theme.store;

import android.view.View;

/**
 * The tab bar's installed tab: shows page 1.
 */
final class InstalledTabClickListener implements View.OnClickListener {
    private final ThemeTabActivity activity;

    InstalledTabClickListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectPage(1);
    }
}
