/*
 * Home screen activity: it sets up the shared LauncherAppState, then builds a padded, coloured
 * FrameLayout that holds one CleanerAppWidget sized to a single workspace cell.
 */
package com.jalnotor.launcher;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalnotor.launcher.customwidget.cleaner.CleanerAppWidget;
import com.note8launcher.samsunggalaxy.R;

/**
 * The home screen: the desktop with the cleaner item in its first cell.
 */
public class Launcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any item is made, since items such as BubbleTextView read the
        // DeviceProfile through LauncherAppState.getInstance.
        LauncherAppState.setUp(this);
        Resources res = getResources();
        FrameLayout desktop = new FrameLayout(this);
        desktop.setBackgroundColor(res.getColor(R.color.desktop_background));
        int padding = res.getDimensionPixelSize(R.dimen.desktop_padding);
        desktop.setPadding(padding, padding, padding, padding);
        // The item gets a fixed cell width and height; with no gravity it sits in the top-left
        // corner, inside the padding.
        desktop.addView(new CleanerAppWidget(this), new FrameLayout.LayoutParams(
                res.getDimensionPixelSize(R.dimen.workspace_cell_width), res.getDimensionPixelSize(R.dimen.workspace_cell_height)));
        setContentView(desktop);
    }
}
