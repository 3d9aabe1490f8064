/*
 * Keeps one pending ap per process and hands it out once its b() is not 0. getInstance makes the
 * single instance on first use and refreshes its context with the application context on every
 * call. getPopupAd starts a new ap when none is held, and hands the held one over, clearing the
 * field, when it reports a non-zero b().
 */
package com.jalnotor.launcher.ad;

import android.content.Context;

import com.facebook.ads.ap;
import com.facebook.ads.as;
import com.facebook.ads.h;
import com.lib.ch.ChargingVersionService;

/**
 * Preloads the Facebook native ads of the charging popup and hands them on once they hold an ad.
 */
public class PopupAdManager implements as {
    private static PopupAdManager instance;

    Context context;
    private ap adsManager;

    public static PopupAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new PopupAdManager();
        }
        // The application context outlives any single activity, so the singleton holds no
        // activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Gives the loaded ads manager, or null while none holds an ad (then one starts loading). */
    public ap getPopupAd() {
        if (adsManager == null) {
            adsManager = new ap(context, ChargingVersionService.getFbPlacementId(context), 1);
            adsManager.a(this);
            adsManager.a();
        }
        ap loaded = adsManager;
        // A zero b() leaves adsManager held, so a later call checks the same ap again instead of
        // starting another.
        if (loaded == null || loaded.b() == 0) {
            return null;
        }
        // Clearing the field leaves the caller as the ap's only holder and makes the next call
        // start a fresh one.
        adsManager = null;
        return loaded;
    }

    @Override
    public void a() {
    }

    /** A failed load is dropped, so the next call loads again. */
    @Override
    public void a(h error) {
        adsManager = null;
    }
}
