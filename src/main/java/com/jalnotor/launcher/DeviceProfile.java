/*
 * Reads the icon size and the icon padding from dimension resources once; the padding is wrapped
 * in a GridSpec that getGridSpec shares.
 */
package com.jalnotor.launcher;

import android.content.res.Resources;

import com.note8launcher.samsunggalaxy.R;

/**
 * Sizes of the desktop on this device; it also provides the desktop's grid spec.
 */
public class DeviceProfile {
    public final int iconSizePx;
    private final GridSpec gridSpec;

    /**
     * Package-private: LauncherAppState builds the profile from the context's resources.
     */
    DeviceProfile(Resources res) {
        iconSizePx = res.getDimensionPixelSize(R.dimen.app_icon_size);
        gridSpec = new GridSpec(res.getDimensionPixelSize(R.dimen.app_icon_padding));
    }

    public GridSpec getGridSpec() {
        return gridSpec;
    }
}
