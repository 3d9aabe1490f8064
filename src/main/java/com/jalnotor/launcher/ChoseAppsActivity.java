/*
 * Lets the user pick launchable apps, identified by package, from a multi-choice list and returns
 * the picks to the caller. start packs the pre-checked packages, an exclude string parsed by
 * AppUtils.parseAppList and a title into the intent. onCreate builds one row per launcher package
 * in query order, skips excluded and repeated packages, and ticks those already chosen. The
 * packages list and the list view's rows share positions, and the Done handler relies on that to
 * map checked rows back to package names.
 */
package com.jalnotor.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnotor.launcher.util.AppUtils;
import com.note8launcher.samsunggalaxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The launchable apps with check boxes, those of the given list checked and the packages of a
 * ';'-separated list left out. Done returns the checked packages under EXTRA_APPS.
 */
public class ChoseAppsActivity extends Activity {
    public static final String EXTRA_APPS = "apps";
    static final String EXTRA_EXCLUDED = "excluded";

    /**
     * Package name of each list row, at the row's index; filled in step with the labels so that
     * position i means the same app in both.
     */
    private final ArrayList<String> packages = new ArrayList<>();
    private ListView list;

    /**
     * The checked list is copied into an ArrayList because the intent extra needs one; requestCode
     * comes back in the caller's onActivityResult.
     */
    public static void start(Activity activity, List<String> checked, String excluded, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class)
                .putStringArrayListExtra(EXTRA_APPS, new ArrayList<>(checked))
                .putExtra(EXTRA_EXCLUDED, excluded)
                .putExtra(Intent.EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        List<String> excluded = AppUtils.parseAppList(getIntent().getStringExtra(EXTRA_EXCLUDED));
        ArrayList<String> labels = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // Matches MAIN activities in the LAUNCHER category, that is, apps with a launcher entry.
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(launchable, 0)) {
            String packageName = info.activityInfo.packageName;
            // A package with several launcher activities appears once, under the label of its
            // first match: two entries from one package give one row.
            if (!excluded.contains(packageName) && !packages.contains(packageName)) {
                packages.add(packageName);
                labels.add(info.loadLabel(pm).toString());
            }
        }
        list = findViewById(R.id.apps_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Only packages that passed the filter can be ticked, so a pre-checked package that is now
        // excluded or has no launcher entry drops out of the result.
        List<String> checked = getIntent().getStringArrayListExtra(EXTRA_APPS);
        for (int i = 0; i < packages.size(); i++) {
            list.setItemChecked(i, checked.contains(packages.get(i)));
        }
        // The result lists checked packages in row order, not in the order of the incoming list;
        // leaving with Back sends RESULT_CANCELED and no list.
        findViewById(R.id.apps_done).setOnClickListener(v -> {
            ArrayList<String> result = new ArrayList<>();
            for (int i = 0; i < packages.size(); i++) {
                if (list.isItemChecked(i)) {
                    result.add(packages.get(i));
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_APPS, result));
            finish();
        });
    }
}
