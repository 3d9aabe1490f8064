/*
 * Builds the About settings screen from XML and wires its version and rate entries to click
 * listeners that read this fragment's activity and package name. onCreate fills those fields, so
 * it must run before either listener fires. onResume rewrites the version title each time the
 * screen comes back, formatting the current version name into a localized template.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.note8launcher.samsunggalaxy.R;

public class AboutPreferences extends com.kk.preferencelib.fragment.BasePreferenceFragment {

    Preference versionPreference;
    Preference ratePreference;
    String packageName;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.about_preferences);
        // Cached in the inherited field because the listeners read owner.activity later.
        this.activity = getActivity();
        this.packageName = this.activity.getPackageName();
        this.versionPreference = findPreference("setting_about_version");
        this.ratePreference = findPreference("setting_about_rate");
        // Either key may be missing from the XML; a missing entry just gets no listener.
        if (this.versionPreference != null) {
            this.versionPreference.setOnPreferenceClickListener(new AboutVersionClickListener(this));
        }
        if (this.ratePreference != null) {
            this.ratePreference.setOnPreferenceClickListener(new AboutRateClickListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.versionPreference != null) {
            String appVersionString = com.jalnotor.launcher.util.AppUtils.getVersionName(this.activity);
            // The template receives the version name through its format specifier, e.g. "Version
            // %s" with "2.1" becomes "Version 2.1".
            this.versionPreference.setTitle(String.format(this.activity.getResources().getString(com.note8launcher.samsunggalaxy.R.string.setting_version), appVersionString));
        }
    }

}
