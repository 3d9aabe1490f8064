/*
 * Common base for these settings fragments; it points each subclass's preference manager at one
 * fixed shared-preferences file before the subclass adds its XML.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.os.Bundle;

public class BasePreferences extends com.kk.preferencelib.fragment.BasePreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("trebuchet_preferences");
    }
}
