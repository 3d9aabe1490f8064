/*
 * Opens the app picker for locked apps. It preselects the stored list as parsed by AppUtils and
 * passes a fixed package string, the localized screen title and request code 68.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.preference.Preference;

import com.jalnotor.launcher.ChoseAppsActivity;
import com.jalnotor.launcher.util.AppUtils;
import com.note8launcher.samsunggalaxy.R;

final class SelectApplicationClickListener implements Preference.OnPreferenceClickListener {
    final SecurityPreferences owner;

    SelectApplicationClickListener(SecurityPreferences owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        ChoseAppsActivity.start(this.owner.getActivity(),
                AppUtils.parseAppList(com.jalnotor.launcher.settings.SettingData.getLockedApps(this.owner.activity)),
                "com.jalnotor.launcher;",
                this.owner.getString(R.string.pref_common_select_application_title),
                68);
        // Returning true marks the click handled.
        return true;
    }
}
