// Stand-in for the charging library's boost-popup Facebook ad manager: it loads a native-ads
// manager (the ap stand-in: "no fill" unless a test handed ads) and gives it when it holds an ad.
package com.charging.ads;

import android.content.Context;

import com.facebook.ads.ap;

public final class BoostAdManager {
    private final Context context;

    private BoostAdManager(Context context) {
        this.context = context;
    }

    public static BoostAdManager getInstance(Context context) {
        return new BoostAdManager(context);
    }

    public ap getBoostAd() {
        ap ads = new ap(context, "", 1);
        ads.a();
        return ads.b() > 0 ? ads : null;
    }
}
