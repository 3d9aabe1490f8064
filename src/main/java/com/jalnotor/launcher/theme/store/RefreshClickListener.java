/*
 * Resets the crop window to its initial place and redraws it.
 */
package com.jalnotor.launcher.theme.store;

import android.view.View;

/** Puts the crop window back where it started. */
class RefreshClickListener implements View.OnClickListener {
    private final WallpaperCropperActivity activity;

    RefreshClickListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropView.initCropWindow();
        // The redraw follows the reset, in the same order CropTypeChangeListener uses after
        // changing the ratio.
        activity.cropView.updateCropWindow();
    }
}
