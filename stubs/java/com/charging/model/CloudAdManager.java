// Stand-in for the charging library's cloud ("yeah") ad manager. There is no ad network: it gives
// no ad unless a test has handed it one through fill(...); the ad's clicks go to the set listener.
package com.charging.model;

import android.content.Context;

import com.cloudtech.ads.core.d;
import com.cloudtech.ads.core.r;

public final class CloudAdManager {
    private static final CloudAdManager INSTANCE = new CloudAdManager();

    private d filled;
    private d shown;
    private r listener;
    private boolean adShowing;

    public static CloudAdManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Hands the stand-in the ad that the next getCloudAd() gives. */
    public void fill(d ad) {
        filled = ad;
    }

    /** Takes the loaded ad, or null. */
    public d getCloudAd() {
        shown = filled;
        filled = null;
        if (shown != null) {
            shown.a(listener);
        }
        return shown;
    }

    public void setAdListener(r listener) {
        this.listener = listener;
        if (shown != null) {
            shown.a(listener);
        }
    }

    public void setAdShowing(boolean showing) {
        adShowing = showing;
    }
}
