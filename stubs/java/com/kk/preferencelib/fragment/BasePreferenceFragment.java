// Replacement for the preference library's base fragment: it keeps the activity that the screens
// use, and shows the screen's title, when it has one, as the window's title.
package com.kk.preferencelib.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public class BasePreferenceFragment extends PreferenceFragment {
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getTitle();
        if (title != null) {
            getActivity().setTitle(title);
        }
    }

    public String getTitle() {
        return null;
    }
}
