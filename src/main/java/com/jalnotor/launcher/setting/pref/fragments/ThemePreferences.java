/*
 * Theme settings screen: finds the icon theme and icon pack entries, gives the theme entry a
 * loader that draws its preview icon, and attaches click handlers to both.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.os.Bundle;

import com.jalnotor.launcher.setting.pref.CustomPreference;

import com.note8launcher.samsunggalaxy.R;

public class ThemePreferences extends com.jalnotor.launcher.setting.pref.fragments.BasePreferences {
    private CustomPreference iconPackPref;
    /**
     * Package-visible because ThemeIconPreviewCallback sets the icon view on it.
     */
    CustomPreference themePref;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.theme_preferences);
        this.themePref = (CustomPreference) findPreference("pref_icon_theme");
        if (this.themePref != null) {
            this.themePref.setIconLoader(new ThemeIconPreviewCallback(this));
           
        }
        this.themePref.setOnPreferenceClickListener(new IconThemeClickListener(this));
        
        this.iconPackPref = (CustomPreference) findPreference("pref_icon_pack");
        this.iconPackPref.setOnPreferenceClickListener(new IconPackClickListener(this));
    }

}
