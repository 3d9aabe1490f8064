/*
 * Starts ThemeTabActivity from the theme settings fragment with two true extras, one for the
 * installed tab and one for the icon-pack tip, then claims the click.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.content.Intent;
import android.preference.Preference;

import com.jalnotor.launcher.theme.store.ThemeTabActivity;

/**
 * The icon pack entry: opens the theme store on its installed tab, with the icon-pack tip.
 */
final class IconPackClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreferences owner;

    IconPackClickListener(ThemePreferences owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(this.owner.getActivity(), ThemeTabActivity.class);
        intent.putExtra("extra_installed_tab", true);
        intent.putExtra("extra_show_dialog", true);
        this.owner.startActivity(intent);
        // Returning true marks the click as handled, so the preference's own click handling does
        // not run after it.
        return true;
    }
}
