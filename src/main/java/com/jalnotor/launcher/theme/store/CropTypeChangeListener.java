/*
 * Resets the cropper's aspect ratio from the chosen radio button and redraws the crop window.
 */
package com.jalnotor.launcher.theme.store;

import android.widget.RadioGroup;

import com.note8launcher.samsunggalaxy.R;

/** Switches the crop window between a scrolling wallpaper (two screens wide) and a fixed one. */
class CropTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final WallpaperCropperActivity activity;

    CropTypeChangeListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: on a 1080x1920 screen the fixed choice gives 1080:1920, and any other choice
        // gives 2160:1920.
        int screens = checkedId == R.id.cropper_fixed ? 1 : 2;
        activity.cropView.setAspectRatio(DeviceInfo.screenWidth * screens, DeviceInfo.screenHeight);
        // The new ratio shows only after this redraw.
        activity.cropView.updateCropWindow();
    }
}
