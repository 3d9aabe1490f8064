// Stand-in for the Facebook Audience Network native-ads manager (the obfuscated name the app uses).
// There is no ad network here: a load (logged with its placement id) reports "no fill" to its
// listener, unless a test has first handed the stand-in ads through fill(...). As a network
// answers later, the listener hears of a load on the main thread after the load call returns.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ap {
    private static final List<y> FILLED = new ArrayList<>();

    private final String placementId;
    private final int count;
    private final List<y> ads = new ArrayList<>();
    private as listener;

    public ap(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    /** Hands the stand-in the ads that the next loads take, in order. */
    public static void fill(y... given) {
        synchronized (FILLED) {
            FILLED.addAll(Arrays.asList(given));
        }
    }

    public void a(as listener) {
        this.listener = listener;
    }

    /** Loads up to the requested number of ads at once; the listener is told afterwards (posted). */
    public void a() {
        Log.i("FacebookAds", "load " + placementId);
        synchronized (FILLED) {
            while (ads.size() < count && !FILLED.isEmpty()) {
                ads.add(FILLED.remove(0));
            }
        }
        as told = listener;
        if (told == null) {
            return;
        }
        boolean filled = !ads.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                told.a();
            } else {
                told.a(new h("No fill"));
            }
        });
    }

    /** The number of loaded ads not yet taken. */
    public int b() {
        return ads.size();
    }

    /** Takes the next loaded ad, or null. */
    public y c() {
        return ads.isEmpty() ? null : ads.remove(0);
    }
}
