// Stand-in for the offer launcher: it logs the offer and starts a VIEW intent for its URL.
package com.charging.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class OfferLauncher {
    private OfferLauncher() {
    }

    public static void launch(Activity activity, String url, String offerPackage, String adSource, String userOfferId, String offerId, String placement) {
        Log.i("OfferLauncher", placement + " " + adSource + " " + offerPackage + " " + offerId + " " + url);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w("OfferLauncher", "no app opens " + url);
        }
    }
}
