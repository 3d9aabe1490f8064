/*
 * Opens the settings activity straight on the gesture preference screen and checks the summary
 * each gesture row shows. One test goes through the app chooser to pick a launcher app. The other
 * writes gesture actions through SettingData before the screen opens, so those summaries come only
 * from stored values.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotor.launcher.gesture.AppChooserActivity;
import com.jalnotor.launcher.setting.pref.SettingsActivity;
import com.jalnotor.launcher.settings.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GesturePreferencesTest {
    /**
     * Kept so the chosen-app test can read the intents the settings activity started, and can
     * pause and resume it afterwards.
     */
    private ActivityController<SettingsActivity> settings;

    /**
     * EXTRA_SHOW_FRAGMENT makes the PreferenceActivity show that fragment by class name, and setup
     * runs it to resumed; the cast assumes the gesture fragment is the first attached fragment.
     */
    private GesturePreferences open() {
        Intent intent = new Intent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, GesturePreferences.class.getName());
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        return (GesturePreferences) settings.get().getFragmentManager().getFragments().get(0);
    }

    /**
     * The key prefix is spelled pref_guesture_ to match the stored keys; any other spelling makes
     * findPreference give null and getSummary throw here.
     */
    private static CharSequence summary(GesturePreferences screen, String gesture) {
        return screen.findPreference("pref_guesture_" + gesture).getSummary();
    }

    @Test
    public void chosenAppIsTheSummary() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.mail";
        mail.activityInfo.name = "org.mail.Inbox";
        mail.nonLocalizedLabel = "Mail";
        // One launcher activity is registered, so the chooser has exactly one app to offer,
        // labelled Mail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), mail);
        GesturePreferences screen = open();
        ListView list = screen.getView().findViewById(android.R.id.list);
        // Row 0 of the screen has to be the swipe_down gesture, since the last assertion reads
        // that row's summary.
        list.performItemClick(null, 0, 0);

        Intent started = shadowOf(settings.get()).getNextStartedActivity();
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, started).setup().get();
        ListView choices = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // Item 6 and then item 0 of the chooser's list must together pick the Mail app and finish
        // the chooser.
        choices.performItemClick(null, 6, 0);
        choices.performItemClick(null, 0, 0);
        assertTrue(chooser.isFinishing());
        // The summary is checked only after a pause and resume, so the screen must reread the
        // stored choice in that cycle.
        settings.pause().resume();
        assertEquals("Mail", summary(screen, "swipe_down"));
    }

    @Test
    public void summaryRules() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent call = new Intent(Intent.ACTION_DIAL);
        // toUri runs here before the next line adds an extra to the same Intent. So swipe_up
        // stores a dial intent without shortcut_extra_name and shows Open shortcut, while pinch_in
        // stores one that has it and shows its value, Call.
        SettingData.setGestureAction(context, "pref_guesture_swipe_up", 7, call.toUri(0));
        SettingData.setGestureAction(context, "pref_guesture_pinch_in", 7, call.putExtra("shortcut_extra_name", "Call").toUri(0));
        SettingData.setGestureAction(context, "pref_guesture_pinch_out", 101, null);
        // No activity is registered for this component in this test, so the summary is expected to
        // stay null.
        SettingData.setGestureAction(context, "pref_guesture_two_fingers_up", 6, "org.mail/org.mail.Inbox");
        // 42 is a code the screen has no label for, and it is expected to fall back to None.
        SettingData.setGestureAction(context, "pref_guesture_desktop_double_tap", 42, null);
        GesturePreferences screen = open();
        assertEquals("Open shortcut", summary(screen, "swipe_up"));
        assertEquals("Call", summary(screen, "pinch_in"));
        assertEquals("Lock screen", summary(screen, "pinch_out"));
        assertNull(summary(screen, "two_fingers_up"));
        assertEquals("None", summary(screen, "desktop_double_tap"));
    }
}
