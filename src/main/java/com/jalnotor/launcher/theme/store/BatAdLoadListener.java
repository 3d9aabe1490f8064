/*
 * Receives the native ad loader's callbacks and stores the loaded ad on ThemeOnlineView, replacing
 * any earlier one.
 */
package com.jalnotor.launcher.theme.store;

import com.batmobi.BatNativeAd;
import com.lib.pick.loader.NativeAdLoader;

/**
 * Hands a loaded Batmobi ad to the online tab, whose ad items click through it.
 */
final class BatAdLoadListener implements NativeAdLoader.AdListener {
    private final ThemeOnlineView view;

    BatAdLoadListener(ThemeOnlineView view) {
        this.view = view;
    }

    @Override
    public void onAdLoaded(BatNativeAd ad) {
        this.view.batAd = ad;
    }

    /**
     * Load errors are ignored, and batAd keeps whatever it held before.
     */
    @Override
    public void onAdError(String error) {
    }
}
