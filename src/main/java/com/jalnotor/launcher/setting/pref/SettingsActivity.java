package com.jalnotor.launcher.setting.pref;

import android.preference.PreferenceActivity;

import com.note8launcher.samsunggalaxy.R;

import java.util.List;

/**
 * The settings host: a header for each settings screen, each screen a fragment of
 * setting.pref.fragments.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.preference_headers, target);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return fragmentName.startsWith("com.jalnotor.launcher.setting.pref.fragments.");
    }
}
