/*
 * Separate singleton subclass whose held ap stays apart from PopupAdManager's; getProPopupAd just
 * runs the inherited getPopupAd on this instance.
 */
package com.jalnotor.launcher.ad;

import android.content.Context;

import com.facebook.ads.ap;

/**
 * Preloads the Facebook native ads of the pro (ad only) popup, apart from the charging popup's.
 */
public class ProPopupAdManager extends PopupAdManager {
    /**
     * This static field hides the parent's, so the two getInstance methods return two different
     * objects.
     */
    private static ProPopupAdManager instance;

    public static ProPopupAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProPopupAdManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public ap getProPopupAd() {
        return getPopupAd();
    }
}
