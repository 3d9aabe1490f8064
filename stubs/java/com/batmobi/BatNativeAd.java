// Stand-in for the Batmobi native ad: there is no ad network here, so it only logs the clicks on
// the ad data that it is given.
package com.batmobi;

import android.util.Log;

public class BatNativeAd {
    public void clickAd(Object adData) {
        Log.i("BatNativeAd", "click " + adData);
    }
}
