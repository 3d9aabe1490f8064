/*
 * Opens the settings activity on the theme preference screen. It checks that the first row shows
 * the built-in theme icon and that the first two rows both open ThemeTabActivity, the second one
 * asking for the installed tab and its dialog.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.*;

import com.jalnotor.launcher.setting.pref.SettingsActivity;
import com.jalnotor.launcher.theme.store.ThemeTabActivity;
import com.note8launcher.samsunggalaxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ThemePreferencesTest {
    @Test
    public void entriesShowIconAndOpenStore() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent()
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, ThemePreferences.class.getName())).setup().get();
        // Idling the main looper runs the posted work, so the list rows exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = settings.getFragmentManager().getFragments().get(0).getView().findViewById(android.R.id.list);
        // The row's icon is the first child of its widget frame.
        ImageView icon = (ImageView) ((ViewGroup) list.getChildAt(0).findViewById(android.R.id.widget_frame)).getChildAt(0);
        assertEquals(R.drawable.theme_builtin_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // second row's intent.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(ThemeTabActivity.class.getName(), store.getComponent().getClassName());
        // Without this extra the store opens on its default tab.
        assertFalse(store.hasExtra("extra_installed_tab"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        store = shadowOf(settings).getNextStartedActivity();
        assertTrue(store.getBooleanExtra("extra_installed_tab", false) && store.getBooleanExtra("extra_show_dialog", false));
    }
}
