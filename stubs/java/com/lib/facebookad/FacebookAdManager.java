// Stand-in for the Facebook ad library's ad cache: it loads a native-ads manager (the ap stand-in:
// "no fill" unless a test handed ads) and gives it when it holds an ad.
package com.lib.facebookad;

import android.content.Context;

import com.facebook.ads.ap;

public final class FacebookAdManager {
    private final Context context;

    private FacebookAdManager(Context context) {
        this.context = context;
    }

    public static FacebookAdManager getInstance(Context context) {
        return new FacebookAdManager(context);
    }

    public ap getCachedAd() {
        ap ads = new ap(context, "", 1);
        ads.a();
        return ads.b() > 0 ? ads : null;
    }
}
