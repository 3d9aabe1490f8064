/*
 * AsyncTask run for ClearAdDialogActivity. In the background it asks the system to kill the
 * background processes of every installed package except this app's, then compares used memory
 * with the activity's earlier usedMemory reading. On the main thread it writes the result into the
 * activity's messageView and calls slideInAdContainer.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.text.format.Formatter;

import com.note8launcher.samsunggalaxy.R;

/**
 * Frees memory by killing the other apps' background processes, then shows the freed amount and
 * slides the ad container in.
 */
final class ChargingCleanTask extends AsyncTask<Void, Void, Long> {

    final ClearAdDialogActivity activity;

    ChargingCleanTask(ClearAdDialogActivity context) {
        activity = context;
    }

    /** Returns the freed memory in kB. */
    @Override
    protected Long doInBackground(Void... params) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
            // This app's own package is skipped.
            if (!app.packageName.equals(activity.getPackageName())) {
                am.killBackgroundProcesses(app.packageName);
            }
        }
        // Clamped at 0 because used memory can grow in the meantime; both values are kB from
        // MemoryUtil.
        return Math.max(0, activity.usedMemory - MemoryUtil.getUsedMemory(activity));
    }

    @Override
    protected void onPostExecute(Long freed) {
        // formatShortFileSize takes bytes, hence the kB value times 1024.
        activity.messageView.setText(activity.getString(R.string.clean_freed,
                Formatter.formatShortFileSize(activity, freed * 1024)));
        ClearAdDialogActivity.slideInAdContainer(activity);
    }
}
