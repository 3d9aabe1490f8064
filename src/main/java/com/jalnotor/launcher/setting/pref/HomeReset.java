/*
 * Finishes as soon as it is created and shows nothing. While enabled, it is just another activity
 * the system can launch for HOME.
 */
package com.jalnotor.launcher.setting.pref;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second HOME activity, disabled in the manifest. CommonPreferences enables it only around its
 * HOME request, so the system sees a new home app and asks the user to choose again. It shows
 * nothing and finishes at once.
 */
public class HomeReset extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
