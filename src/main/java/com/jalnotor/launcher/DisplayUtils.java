/*
 * Static helper that converts dp to pixels.
 */
package com.jalnotor.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen unit conversions.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** Converts dp to whole pixels for the given display. */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // The cast truncates: 1.5 dp at density 2.0 gives 3, and 1.7 dp gives 3.4, which also
        // returns 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
