// Stand-in for the Batmobi native ad loader: there is no ad network here, so a load reports
// "no fill" to its listener.
package com.lib.pick.loader;

import android.content.Context;

import com.batmobi.BatNativeAd;

public final class NativeAdLoader {
    /** Hears the outcome of a load. */
    public interface AdListener {
        void onAdLoaded(BatNativeAd ad);

        void onAdError(String error);
    }

    private NativeAdLoader() {
    }

    public static void load(Context context, String placementId, AdListener listener) {
        listener.onAdError("No fill");
    }
}
