/*
 * Back button handler that finishes the cropper activity without running its crop task, so no
 * wallpaper is set.
 */
package com.jalnotor.launcher.theme.store;

import android.view.View;

/** Closes the cropper. */
class BackClickListener implements View.OnClickListener {
    private final WallpaperCropperActivity activity;

    BackClickListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
