/*
 * Desktop settings screen that only loads its XML into the shared-preferences file chosen by
 * BasePreferences.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.os.Bundle;

import com.note8launcher.samsunggalaxy.R;

public class DesktopPreferences extends BasePreferences {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.desktop_preferences);
    }
}
