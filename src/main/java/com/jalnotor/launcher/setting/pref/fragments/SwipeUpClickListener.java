/*
 * Click listener for the swipe-up preference. It passes the clicked preference and the owning
 * fragment's activity to GesturePreferences.launchAppChooser.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.preference.Preference;

/**
 * Opens the app chooser for this gesture. Returning false lets the preference's default click
 * handling run as well.
 */
final class SwipeUpClickListener implements Preference.OnPreferenceClickListener {
    final GesturePreferences owner;

    SwipeUpClickListener(GesturePreferences owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference swipeUpPref) {
        // getActivity() is read when the click happens, so the fragment must be attached then.
        GesturePreferences.launchAppChooser(this.owner.getActivity(), swipeUpPref);
        return false;
    }
}
