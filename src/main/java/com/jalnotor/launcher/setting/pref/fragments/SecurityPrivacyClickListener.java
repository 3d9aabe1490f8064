/*
 * Handles the security and privacy entry: with no unlock pattern stored, it shows the notice
 * dialog; otherwise it starts the pattern unlock screen with request code 1102.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.preference.Preference;

import com.jalnotor.launcher.locker.UnlockPatternActivity;

final class SecurityPrivacyClickListener implements Preference.OnPreferenceClickListener {
    final CommonPreferences owner;

    SecurityPrivacyClickListener(CommonPreferences owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        String unlockPassword = com.jalnotor.launcher.settings.SettingData.getUnlockPattern(this.owner.context);
        // Null and empty both count as no stored pattern.
        if (unlockPassword == null || unlockPassword.isEmpty()) {
            CommonPreferences.showSecurityPrivacyDialog(this.owner, this.owner.getActivity());
        } else {
            UnlockPatternActivity.start(this.owner.context, 1102, null);
        }
        // Returns false so the click is not marked handled.
        return false;
    }
}
