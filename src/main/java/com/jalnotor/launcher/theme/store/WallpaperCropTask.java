/*
 * Runnable that works on a WallpaperCropperActivity through its cropView, its wallpaperManager and
 * its static scaleBitmap. A null scaled bitmap skips both setting the wallpaper and any toast. An
 * IOException from setBitmap is logged and shown as the not-set toast instead of the success
 * toast.
 */
package com.jalnotor.launcher.theme.store;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.note8launcher.samsunggalaxy.R;

import java.io.IOException;

/**
 * Crops the picture to the crop window, scales it to the screen height, sets it as the wallpaper,
 * says so and closes the cropper.
 */
class WallpaperCropTask implements Runnable {
    private final WallpaperCropperActivity activity;

    WallpaperCropTask(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap wallpaper = WallpaperCropperActivity.scaleBitmap(activity.cropView.getCroppedBitmap());
        if (wallpaper != null) {
            try {
                activity.wallpaperManager.setBitmap(wallpaper);
                Toast.makeText(activity.getApplicationContext(), R.string.cropper_wallpaper_set, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Log.w("WallpaperCropTask", "can't set the wallpaper", e);
                Toast.makeText(activity.getApplicationContext(), R.string.cropper_wallpaper_not_set, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached on success, on failure and on a null bitmap alike, so the cropper always closes.
        activity.finish();
    }
}
