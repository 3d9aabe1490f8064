/*
 * Starts ThemeTabActivity with no extras, so the store opens without the installed-tab and tip
 * flags that the icon pack entry sends.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.content.Intent;
import android.preference.Preference;

import com.jalnotor.launcher.theme.store.ThemeTabActivity;

/**
 * The icon theme entry: opens the theme store.
 */
final class IconThemeClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreferences owner;

    IconThemeClickListener(ThemePreferences owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.owner.startActivity(new Intent(this.owner.getActivity(), ThemeTabActivity.class));
        // This returns true and ends click handling here, unlike the gesture listeners, which
        // return false.
        return true;
    }
}
