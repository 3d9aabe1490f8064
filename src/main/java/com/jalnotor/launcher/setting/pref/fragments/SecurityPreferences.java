/*
 * Security settings screen with its own title. It wires the unlock-pattern entry to the pattern
 * chooser and the application entry to the locked-app picker, and each listener receives this
 * fragment to reach its activity.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.os.Bundle;
import android.preference.Preference;

import com.note8launcher.samsunggalaxy.R;

public class SecurityPreferences extends com.jalnotor.launcher.setting.pref.fragments.BasePreferences {
    @Override
    public final String getTitle() {
        // The title comes from a string resource, so it follows the device language.
        return this.getResources().getString(R.string.pref_common_security_and_privacy_title);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.security_preferences);
        Preference changeUnlockPatternPref = findPreference("pref_common_change_unlock_pattern");
        // Either entry may be missing from the XML; a missing one just gets no handler.
        if (changeUnlockPatternPref != null){
            changeUnlockPatternPref.setOnPreferenceClickListener(new ChangeUnlockPatternClickListener(this));
        }

        Preference selectApplicationPref = findPreference("pref_common_select_application");
        if (selectApplicationPref != null) {
            selectApplicationPref.setOnPreferenceClickListener(new SelectApplicationClickListener(this));
        }
    }

}
