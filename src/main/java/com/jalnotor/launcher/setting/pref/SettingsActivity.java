/*
 * Hosts the settings screens as headers loaded from an XML resource and limits which fragments
 * those headers may open. It also sends the results of the pattern and app-chooser activities
 * started from the screens back into settings.
 */
package com.jalnotor.launcher.setting.pref;

import android.content.Intent;
import android.preference.PreferenceActivity;
import android.text.TextUtils;

import com.jalnotor.launcher.ChoseAppsActivity;
import com.jalnotor.launcher.setting.pref.fragments.SecurityPreferences;
import com.jalnotor.launcher.settings.SettingData;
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
        // Any fragment outside the fragments package is refused, so a header or intent naming
        // another class is not shown. A screen fragment moved to another package would stop
        // opening.
        return fragmentName.startsWith("com.jalnotor.launcher.setting.pref.fragments.");
    }

    /**
     * A first pattern set from the security notice (1101) or the stored one drawn (1102) opens
     * SecurityPreferences; the apps chosen to lock (68) are stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pattern or app choice leaves every setting unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1101 || requestCode == 1102) {
            startWithFragment(SecurityPreferences.class.getName(), null, null, 0);
        } else if (requestCode == 68) {
            SettingData.setLockedApps(this, TextUtils.join(";", data.getStringArrayListExtra(ChoseAppsActivity.EXTRA_APPS)));
        }
    }
}
