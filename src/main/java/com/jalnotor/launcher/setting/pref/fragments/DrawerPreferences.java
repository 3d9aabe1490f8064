/*
 * App drawer settings screen: loads its preferences from XML after the base class selects the
 * shared file, and builds its view exactly as the parent does.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.note8launcher.samsunggalaxy.R;

public class DrawerPreferences extends BasePreferences {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.drawer_preferences);
    }

    /**
     * Delegates unchanged to the parent; the override adds no behavior.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
