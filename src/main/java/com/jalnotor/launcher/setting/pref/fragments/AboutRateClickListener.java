/*
 * Click handler for the About screen's rate entry: opens the market page for the owning fragment's
 * package and returns true so the click counts as handled.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.preference.Preference;

final class AboutRateClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreferences owner;

    AboutRateClickListener(AboutPreferences owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        com.jalnotor.launcher.util.AppUtils.openMarket(this.owner.activity, this.owner.packageName);
        return true;
    }
}
