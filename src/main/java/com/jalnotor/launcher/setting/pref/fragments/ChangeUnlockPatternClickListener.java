/*
 * Click handler on the security screen that starts the pattern chooser from the owner's activity
 * with request code 1100, returning true to mark the click handled.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.preference.Preference;

import com.jalnotor.launcher.locker.ChooseLockPattern;

final class ChangeUnlockPatternClickListener implements Preference.OnPreferenceClickListener {
    final SecurityPreferences owner;

    ChangeUnlockPatternClickListener(SecurityPreferences owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ChooseLockPattern.start(this.owner.activity, 1100);
        return true;
    }
}
