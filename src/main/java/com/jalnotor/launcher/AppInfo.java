/*
 * Holds a desktop item's title, the intent its tap starts and its icon bitmap, which
 * BubbleTextView reads.
 */
package com.jalnotor.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app-like desktop item: its title, its icon and the intent that a tap starts.
 */
public class AppInfo {
    public CharSequence title;
    public Intent intent;
    Bitmap iconBitmap;

    public void setIcon(Bitmap icon) {
        iconBitmap = icon;
    }
}
