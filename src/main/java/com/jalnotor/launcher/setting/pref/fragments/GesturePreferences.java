/*
 * Lists the desktop gestures, wires a click handler to each entry and shows under each one a
 * summary of the action stored for it. Summaries are rebuilt in onCreate and again in onResume, so
 * a change made on another screen appears when the user returns. Each gesture has its own getter
 * for the stored action type. App and shortcut details are read from a second key, the gesture key
 * plus "_string". A failure while building a summary is retried with action type 0.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.jalnotor.launcher.gesture.AppChooserActivity;
import com.note8launcher.samsunggalaxy.R;

import java.net.URISyntaxException;

public class GesturePreferences extends BasePreferences implements Preference.OnPreferenceChangeListener {

    /**
     * Each field is null when its key is missing from the XML; onCreate and updateSummaries both
     * skip null entries.
     */
    private Preference swipeDownPref;
    private Preference swipeUpPref;
    private Preference pinchInPref;
    private Preference pinchOutPref;
    private Preference doubleTapPref;
    private Preference twoFingersUpPref;
    private Preference twoFingersDownPref;
    private Preference rotateCcwPref;
    private Preference rotateCwPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.gesture_preferences);

        swipeDownPref = findPreference("pref_guesture_swipe_down");
        if (swipeDownPref != null)
            swipeDownPref.setOnPreferenceClickListener(new SwipeDownClickListener(this));

        swipeUpPref = findPreference("pref_guesture_swipe_up");
        if (swipeUpPref != null)
            swipeUpPref.setOnPreferenceClickListener(new SwipeUpClickListener(this));

        pinchInPref = findPreference("pref_guesture_pinch_in");
        if (pinchInPref != null)
            pinchInPref.setOnPreferenceClickListener(new PinchInClickListener(this));

        pinchOutPref = findPreference("pref_guesture_pinch_out");
        if (pinchOutPref != null)
            pinchOutPref.setOnPreferenceClickListener(new PinchOutClickListener(this));

        doubleTapPref = findPreference("pref_guesture_desktop_double_tap");
        if (doubleTapPref != null)
            doubleTapPref.setOnPreferenceClickListener(new DoubleTapClickListener(this));

        twoFingersUpPref = findPreference("pref_guesture_two_fingers_up");
        if (twoFingersUpPref != null)
            twoFingersUpPref.setOnPreferenceClickListener(new TwoFingersUpClickListener(this));

        twoFingersDownPref = findPreference("pref_guesture_two_fingers_down");
        if (twoFingersDownPref != null)
            twoFingersDownPref.setOnPreferenceClickListener(new TwoFingersDownClickListener(this));

        rotateCcwPref = findPreference("pref_guesture_two_fingers_rotate_ccw");
        if (rotateCcwPref != null)
            rotateCcwPref.setOnPreferenceClickListener(new RotateCcwClickListener(this));

        rotateCwPref = findPreference("pref_guesture_two_fingers_rotate_cw");
        if (rotateCwPref != null)
            rotateCwPref.setOnPreferenceClickListener(new RotateCwClickListener(this));

        // Runs after the lookups above because it reads those fields.
        updateSummaries();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored actions each time the screen is shown again.
        updateSummaries();
    }

    /**
     * Returning false tells the framework not to store the new value for any preference this
     * listener is attached to.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        return false;
    }

    /**
     * The chooser receives only the preference key, which tells it which gesture is being set.
     */
    public static void launchAppChooser(Activity activity, Preference preference) {
        AppChooserActivity.start(activity, preference.getKey());
    }

    /**
     * Picks the summary by action type. For an app it uses the third field of the stored component
     * string. For a shortcut it uses the name extra in the saved intent URI, else the array label.
     * For lock screen it uses a fixed string. Any other type uses array[actionType]; for example,
     * type 3 shows array[3], and a type past the array's end throws to the caller.
     */
    private static void updateSummary(Context context, int actionType, String key, Preference preference, String[] array) {
        if (actionType == AppChooserActivity.ACTION_APP) {
            // If the split result has fewer than three parts, the index throws inside the try and
            // the previous summary stays.
            String[] appNameStrings = com.jalnotor.launcher.util.ComponentStringUtils.split(com.jalnotor.launcher.settings.SettingData.getGestureAppString(context, key));
            if (appNameStrings != null) {
                try {
                    preference.setSummary(appNameStrings[2]);
                } catch (Exception e) {
                }
            }
        } else if (actionType == AppChooserActivity.ACTION_SHORTCUT) {
            // Unlike the app case, the shortcut URI is read with the preference's own key, not the
            // passed key.
            String shortcutUri = com.jalnotor.launcher.settings.SettingData.getGestureShortcutUri(context, preference.getKey());
            String shortcutName = null;
            try {
                // A malformed URI (URISyntaxException) and a missing name extra both fall back to
                // the label for this action type.
                shortcutName = Intent.parseUri(shortcutUri, 0).getStringExtra("shortcut_extra_name");
                if (shortcutName == null) {
                    shortcutName = array[actionType];
                }
            } catch (URISyntaxException e) {
                shortcutName = array[actionType];
            }
            preference.setSummary(shortcutName);
        } else if (actionType == AppChooserActivity.ACTION_LOCK_SCREEN) {
            preference.setSummary(context.getResources().getString(R.string.shortcut_lock_screen));
        } else {
            // Indexing straight into the entries array means the array order must follow the
            // action type numbering.
            preference.setSummary(array[actionType]);
        }
    }

    private void updateSummaries() {
        int actionType;
        // The entries array is loaded once and shared by every gesture's summary.
        String[] actionEntries = getResources().getStringArray(R.array.pref_guesture_action_entries);

        if (swipeDownPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getSwipeDownAction(getActivity());
            // If the stored type is past the array's end, or app or shortcut data fails to load,
            // the catch retries with type 0. If the retry also throws, the exception leaves
            // updateSummaries and the remaining gestures are not updated.
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_swipe_down_string", swipeDownPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_swipe_down_string", swipeDownPref, actionEntries);
            }
        }

        if (swipeUpPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getSwipeUpAction(getActivity());
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_swipe_up_string", swipeUpPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_swipe_up_string", swipeUpPref, actionEntries);
            }
        }

        if (pinchInPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getPinchInAction(getActivity());
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_pinch_in_string", pinchInPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_pinch_in_string", pinchInPref, actionEntries);
            }
        }

        if (pinchOutPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getPinchOutAction(getActivity());
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_pinch_out_string", pinchOutPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_pinch_out_string", pinchOutPref, actionEntries);
            }
        }

        if (doubleTapPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getDoubleTapAction(getActivity());
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_desktop_double_tap_string", doubleTapPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_desktop_double_tap_string", doubleTapPref, actionEntries);
            }
        }

        if (twoFingersUpPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getTwoFingersUpAction(getActivity());
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_two_fingers_up_string", twoFingersUpPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_two_fingers_up_string", twoFingersUpPref, actionEntries);
            }
        }

        if (twoFingersDownPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getTwoFingersDownAction(getActivity());
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_two_fingers_down_string", twoFingersDownPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_two_fingers_down_string", twoFingersDownPref, actionEntries);
            }
        }

        // Same read, try and fallback pattern as the gestures above, here for the
        // counter-clockwise rotation.
        if (rotateCcwPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getTwoFingersRotateCcwAction(getActivity());
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_two_fingers_rotate_ccw_string", rotateCcwPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_two_fingers_rotate_ccw_string", rotateCcwPref, actionEntries);
            }
        }

        // Last gesture; identical handling, with the clockwise rotation's own getter and key.
        if (rotateCwPref != null) {
            actionType = com.jalnotor.launcher.settings.SettingData.getTwoFingersRotateCwAction(getActivity());
            try {
                updateSummary(getActivity(), actionType, "pref_guesture_two_fingers_rotate_cw_string", rotateCwPref, actionEntries);
            } catch (Exception e) {
                updateSummary(getActivity(), 0, "pref_guesture_two_fingers_rotate_cw_string", rotateCwPref, actionEntries);
            }
        }
    }

}
