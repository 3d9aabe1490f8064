/*
 * Click listener for the pinch-out preference. It hands the clicked preference and the fragment's
 * activity to GesturePreferences.launchAppChooser.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.preference.Preference;

/**
 * Opens the app chooser for this gesture. Returning false lets the preference's default click
 * handling run as well.
 */
final class PinchOutClickListener implements Preference.OnPreferenceClickListener {
    final GesturePreferences owner;

    PinchOutClickListener(GesturePreferences owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference pinchOutPref) {
        // The activity is fetched when the click happens, so the fragment must be attached at that
        // moment.
        GesturePreferences.launchAppChooser(this.owner.getActivity(), pinchOutPref);
        return false;
    }
}
