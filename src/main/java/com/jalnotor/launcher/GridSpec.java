/*
 * Immutable holder of the grid's icon padding in pixels, built by DeviceProfile.
 */
package com.jalnotor.launcher;

/**
 * The desktop grid's spacing.
 */
public class GridSpec {
    /** Horizontal padding around an icon in its cell, both sides together. */
    public final int iconPadding;

    GridSpec(int iconPadding) {
        this.iconPadding = iconPadding;
    }
}
