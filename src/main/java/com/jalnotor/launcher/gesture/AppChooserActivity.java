/*
 * Lets the user pick what a gesture does and saves the choice with SettingData.setGestureAction,
 * under the preference key from the start intent. The first list shows the action entries from
 * resources plus a final lock-screen row, and row positions double as action codes. The app row
 * swaps the list for launchable apps, and the shortcut row goes through the system activity picker
 * and then through the chosen shortcut maker. Every path that saves also finishes the activity.
 */
package com.jalnotor.launcher.gesture;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnotor.launcher.settings.SettingData;
import com.jalnotor.launcher.util.ComponentStringUtils;
import com.note8launcher.samsunggalaxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses the action of one gesture: an entry of pref_guesture_action_entries by its index, an
 * app from the launchable apps (6), a shortcut from the system's shortcut picker (7), or the lock
 * screen (101). The choice is stored through SettingData under the gesture's preference key.
 */
public class AppChooserActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final String EXTRA_KEY = "key";
    /**
     * These equal the positions of the app and shortcut rows in the action list, because
     * onItemClick compares positions against them.
     */
    public static final int ACTION_APP = 6;
    public static final int ACTION_SHORTCUT = 7;
    /**
     * Saved for the appended last row instead of that row's position.
     */
    public static final int ACTION_LOCK_SCREEN = 101;
    private static final int REQUEST_PICK_SHORTCUT = 1;
    private static final int REQUEST_CREATE_SHORTCUT = 2;

    private String key;
    private ListView list;
    /** The launchable apps, once the user has asked to choose an app. */
    private List<ResolveInfo> apps;

    public static void start(Activity activity, String key) {
        activity.startActivity(new Intent(activity, AppChooserActivity.class).putExtra(EXTRA_KEY, key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra(EXTRA_KEY);
        List<String> actions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.pref_guesture_action_entries)));
        // Appended last, so its position is the adapter's count minus one.
        actions.add(getString(R.string.shortcut_lock_screen));
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, actions));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Once apps is set, the list shows apps and position indexes into apps; the action rows do
        // not come back for the rest of this activity.
        if (apps != null) {
            ResolveInfo app = apps.get(position);
            // Stores the package, the activity class and the label, joined by
            // ComponentStringUtils.join.
            save(ACTION_APP, ComponentStringUtils.join(app.activityInfo.packageName, app.activityInfo.name,
                    app.loadLabel(getPackageManager()).toString()));
        } else if (position == ACTION_APP) {
            Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // Every launcher activity is listed, so a package with several entries appears more
            // than once.
            apps = getPackageManager().queryIntentActivities(launchable, 0);
            List<CharSequence> labels = new ArrayList<>();
            for (ResolveInfo app : apps) {
                labels.add(app.loadLabel(getPackageManager()));
            }
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        } else if (position == ACTION_SHORTCUT) {
            // ACTION_PICK_ACTIVITY lists the activities that answer ACTION_CREATE_SHORTCUT; the
            // one picked comes back in onActivityResult.
            Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY);
            pick.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
            startActivityForResult(pick, REQUEST_PICK_SHORTCUT);
        } else {
            // Any other row saves its own position as the action code with no extra data: row 2
            // saves 2, while the last row saves 101.
            save(position == parent.getCount() - 1 ? ACTION_LOCK_SCREEN : position, null);
        }
    }

    /**
     * The picker hands back the shortcut maker's activity, which is started in turn; it hands
     * back the shortcut, stored as its intent URI with its name in shortcut_extra_name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed step returns without saving and leaves the activity open on its
        // list.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK_SHORTCUT) {
            // The picker's result is an intent for the chosen shortcut maker, so it is started as
            // it is to get the shortcut.
            startActivityForResult(data, REQUEST_CREATE_SHORTCUT);
        } else {
            Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            shortcut.putExtra("shortcut_extra_name", data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            // toUri(0) flattens the intent, extras included, into one string for storage.
            save(ACTION_SHORTCUT, shortcut.toUri(0));
        }
    }

    private void save(int action, String string) {
        SettingData.setGestureAction(this, key, action, string);
        finish();
    }
}
