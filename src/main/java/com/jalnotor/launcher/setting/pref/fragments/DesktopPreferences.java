package com.jalnotor.launcher.setting.pref.fragments;

import android.os.Bundle;

import io.monsterx.R;

/**
 * Desktop settings screen, with values stored through BasePreferences.
 */
public class DesktopPreferences extends BasePreferences {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.dimen.notification_content_margin_start);
    }
}
