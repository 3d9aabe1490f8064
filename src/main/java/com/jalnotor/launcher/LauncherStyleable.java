/*
 * Attribute arrays for obtainStyledAttributes; an attribute's position in its array is its styled
 * index.
 */
package com.jalnotor.launcher;

import com.note8launcher.samsunggalaxy.R;

/**
 * Styleable attribute sets of the launcher's own views.
 */
public final class LauncherStyleable {

    /** ClearAdCircle: index 0 is the label text size. */
    public static final int[] clearAdCircle = {R.attr.circleLabelSize};

    private LauncherStyleable() {
    }
}
