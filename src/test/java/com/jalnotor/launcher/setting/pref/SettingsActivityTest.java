/*
 * Robolectric tests of the settings screens. open starts SettingsActivity on one
 * PreferenceFragment and stores the activity, which next, nextForResult and returnsToSecurity
 * read, so open must run before them. click finds a preference's row in the fragment's list by
 * identity, performs the item click and idles the main looper. confirm checks the latest alert
 * dialog's message and presses its positive button. otherHome and device set up the package
 * manager and the Build fields that the default-launcher logic reads. draw feeds touch strokes to
 * the pattern lock screens.
 */
package com.jalnotor.launcher.setting.pref;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.preference.*;
import android.view.*;
import android.widget.*;

import com.charging.manager.ChargingManager;
import com.charging.model.ChargingPrefs;
import com.jalnotor.launcher.ChoseAppsActivity;
import com.jalnotor.launcher.locker.*;
import com.jalnotor.launcher.setting.pref.fragments.*;
import com.jalnotor.launcher.settings.SettingData;
import com.jalnotor.launcher.util.AppUtils;
import com.note8launcher.samsunggalaxy.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    static final String DEFAULT = "pref_set_default_launcher", SECURITY = "pref_common_security_and_privacy",
            CHARGING = "pref_enable_charging_screen";
    Context app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    SettingsActivity activity;

    <T extends PreferenceFragment> T open(Class<T> screen) {
        // EXTRA_SHOW_FRAGMENT opens PreferenceActivity straight into that fragment, which is then
        // the first fragment in the manager.
        var intent = new Intent(app, SettingsActivity.class).putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, screen.getName());
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        return screen.cast(activity.getFragmentManager().getFragments().get(0));
    }

    static void click(PreferenceFragment screen, String key) {
        ListView list = screen.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Matches rows by identity with the result of findPreference. i is also used as the
            // child index, which holds only while the list shows from its first row.
            if (list.getItemAtPosition(i) == screen.findPreference(key)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // Runs the work the click posted, such as showing a confirmation dialog, before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean checked(PreferenceFragment screen, String key) {
        return ((TwoStatePreference) screen.findPreference(key)).isChecked();
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    void confirm(int message) {
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws through cells 0-8 in one stroke; returns the message then. */
    static String draw(Activity lock, int... cells) {
        View grid = lock.findViewById(R.id.pattern_view);
        // The grid is 3x3, and each cell centre lies at an odd multiple of a sixth of the width:
        // cell 5 (row 1, column 2) sits at x = 5 steps, y = 3 steps.
        float step = grid.getWidth() / 6f;
        // Runs one step past the last cell: step 0 sends ACTION_DOWN on the first cell, middle
        // steps send ACTION_MOVE on the following cells, and the extra step sends ACTION_UP on the
        // last cell again.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? 0 : i == cells.length ? 1 : 2; // down, up, move
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, step * (cell % 3 * 2 + 1), step * (cell / 3 * 2 + 1), 0));
        }
        return ((TextView) lock.findViewById(R.id.pattern_message)).getText().toString();
    }

    void returnsToSecurity(Intent started, Activity done) {
        assertTrue(done.isFinishing());
        // Hands the lock screen's result code back to the settings activity, which then opens
        // SecurityPreferences.
        shadowOf(activity).receiveResult(started, shadowOf(done).getResultCode(), null);
        assertEquals(SecurityPreferences.class.getName(), next().getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
    }

    void otherHome(boolean preferred) throws Exception {
        // Registers other.home as a HOME activity. preferred makes it the default home; otherwise
        // its preferred activities are cleared.
        var home = new ComponentName("other.home", "Home");
        var filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        shadowOf(pm).addActivityIfNotPresent(home);
        shadowOf(pm).addIntentFilterForActivity(home, filter);
        if (preferred) {
            pm.addPreferredActivity(filter, 0, null, home);
        } else {
            pm.clearPackagePreferredActivities("other.home");
        }
    }

    /** Robolectric resets Build after each test. */
    static void device(String brand, String model) {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
    }

    @Test
    public void defaultLauncherSwitch() throws Exception {
        // While another home is preferred, confirming only starts a HOME intent and the switch
        // stays off.
        otherHome(true);
        var common = open(CommonPreferences.class);
        assertFalse(checked(common, DEFAULT));
        click(common, DEFAULT);
        confirm(R.string.pref_set_default_launcher_dialog_on_msg);
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(checked(common, DEFAULT));

        // With no other home preferred, confirming turns the switch on.
        otherHome(false);
        click(common, DEFAULT);
        confirm(R.string.pref_set_default_launcher_dialog_on_msg);
        assertTrue(checked(common, DEFAULT));
        click(common, DEFAULT);
        // Turning the switch off starts request 2101 and leaves HomeReset disabled.
        assertEquals(2101, nextForResult().requestCode);
        assertEquals(2, pm.getComponentEnabledSetting(new ComponentName(app, HomeReset.class))); // disabled
        click(common, DEFAULT);
        confirm(R.string.pref_set_default_launcher_dialog_on_msg);
        otherHome(true);
        // onResume reads the default home again, so making other.home preferred again turns the
        // switch off.
        common.onResume();
        assertFalse(checked(common, DEFAULT));
    }

    @Test
    public void setDefaultLauncherByBrand() {
        var common = open(CommonPreferences.class);
        // On a HONOR device, setDefaultLauncher opens the system preferred-list settings directly.
        device("HONOR", "x");
        common.setDefaultLauncher(activity);
        assertEquals("com.android.settings.Settings$PreferredListSettingsActivity", next().getComponent().getClassName());

        // On a Xiaomi device, the first click starts the system resolver with the HOME category.
        // The second click shows the Xiaomi message, and confirming starts the same component.
        device("Xiaomi", "x");
        click(common, DEFAULT);
        var intent = next();
        assertEquals("com.android.internal.app.ResolverActivity", intent.getComponent().getClassName());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
        click(common, DEFAULT);
        confirm(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg);
        assertEquals(intent.getComponent(), next().getComponent());

        // On a yulong Coolpad 8297, only the hint dialog is shown.
        device("yulong", "Coolpad 8297");
        common.setDefaultLauncher(activity);
        confirm(R.string.set_default_launcher_hint);
    }

    @Test
    public void securityEntry() {
        var common = open(CommonPreferences.class);
        click(common, SECURITY);
        confirm(R.string.dialog_security_and_privacy_message);
        var started = nextForResult().intent;
        Activity lock = Robolectric.buildActivity(ChooseLockPattern.class, started).setup().get();
        // 0-1-2-5 is drawn first and 0-1-2 is then rejected as a mismatch. Two more draws of
        // 0-1-2-5 follow before "0125" is saved.
        draw(lock, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.pattern_mismatch), draw(lock, 0, 1, 2));
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 5);
        assertEquals("0125", SettingData.getUnlockPattern(app));
        returnsToSecurity(started, lock);

        click(common, SECURITY);
        started = nextForResult().intent;
        lock = Robolectric.buildActivity(UnlockPatternActivity.class, started).setup().get();
        // A wrong pattern shows pattern_wrong and keeps the unlock screen open. The saved pattern
        // finishes it.
        assertEquals(app.getString(R.string.pattern_wrong), draw(lock, 0, 1, 2));
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        returnsToSecurity(started, lock);
    }

    @Test
    public void chargingSwitch() {
        var common = open(CommonPreferences.class);
        click(common, CHARGING);
        // One click both stores the setting and starts ChargingManager, and a reopened screen
        // shows the switch checked.
        assertTrue(ChargingPrefs.isChargingScreenEnabled(app) && ChargingManager.getInstance(app).isRunning());
        assertTrue(checked(open(CommonPreferences.class), CHARGING));
        click(common, CHARGING);
        assertFalse(ChargingPrefs.isChargingScreenEnabled(app) || ChargingManager.getInstance(app).isRunning());
    }

    @Test
    public void securityScreen() {
        // a.app starts out locked, and three launcher apps are registered, this app among them.
        SettingData.setLockedApps(app, "a.app");
        for (String pkg : new String[] {"a.app", "b.app", "com.jalnotor.launcher"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = info.activityInfo.name = pkg;
            info.nonLocalizedLabel = pkg;
            shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
        var security = open(SecurityPreferences.class);
        click(security, "pref_common_change_unlock_pattern");
        // The change-unlock-pattern row starts request 1100.
        assertEquals(1100, nextForResult().requestCode);

        click(security, "pref_common_select_application");
        var started = nextForResult().intent;
        var chose = Robolectric.buildActivity(ChoseAppsActivity.class, started).setup().get();
        ListView list = chose.findViewById(R.id.apps_list);
        assertEquals(2, list.getCount()); // com.jalnotor.launcher, this app, left out
        assertTrue(list.isItemChecked(0) && !list.isItemChecked(1));
        // Checks b.app. Done returns the result to the settings activity, and parseAppList then
        // reads the stored list as [a.app, b.app].
        list.performItemClick(null, 1, 1);
        chose.findViewById(R.id.apps_done).performClick();
        shadowOf(activity).receiveResult(started, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
        assertEquals("[a.app, b.app]", AppUtils.parseAppList(SettingData.getLockedApps(app)).toString());
    }

    @Test
    public void aboutScreen() {
        var about = open(AboutPreferences.class);
        // The version row's title shows the version name, and both the version row and the rate
        // row open this app's market page.
        assertEquals("Version 1.0", about.findPreference("setting_about_version").getTitle().toString());
        for (String key : new String[] {"setting_about_version", "setting_about_rate"}) {
            click(about, key);
            assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        }
    }

    @Test
    public void desktopAndDrawer() {
        String key = "ui_homescreen_general_show_icon_labels";
        var desktop = open(DesktopPreferences.class);
        assertTrue(checked(desktop, key));
        click(desktop, key);
        // Unchecking writes false under the same key in SettingData.PREFS_NAME, read here with a
        // default of true. The drawer screen has no preferences at all.
        assertFalse(app.getSharedPreferences(SettingData.PREFS_NAME, 0).getBoolean(key, true));
        assertEquals(0, open(DrawerPreferences.class).getPreferenceScreen().getPreferenceCount());
    }
}
