/*
 * Runs the cropper's crop task on click. run() is called directly, so the task starts on the UI
 * thread and any background work is up to the task itself.
 */
package com.jalnotor.launcher.theme.store;

import android.view.View;

/** Sets the cropped picture as the wallpaper. */
class SetWallpaperClickListener implements View.OnClickListener {
    private final WallpaperCropperActivity activity;

    SetWallpaperClickListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropTask.run();
    }
}
