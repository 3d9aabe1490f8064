/*
 * A click on the online tab passes index 0 to ThemeTabActivity.selectPage. The installed tab uses
 * 1.
 */
package com.jalnotor.launcher.theme.store;

import android.view.View;

/**
 * The tab bar's online tab: shows page 0.
 */
final class OnlineTabClickListener implements View.OnClickListener {
    private final ThemeTabActivity activity;

    OnlineTabClickListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectPage(0);
    }
}
