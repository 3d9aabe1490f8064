// Stand-in for the cloud ("yeah") ad SDK's ad event listener: b(ad) when an ad view is clicked.
package com.cloudtech.ads.core;

import android.util.Log;

public class r {
    public void b(j clickedAd) {
        Log.i("CloudAd", "clicked");
    }
}
