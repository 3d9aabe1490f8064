// Stand-in for the offer and ad reporting service: it logs what it is given; openUrl starts a VIEW
// intent for the URL, and the build*Url calls add their tag to the URL as a query parameter.
package com.charging.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class MobiOfferService {
    private static final String TAG = "MobiOfferService";

    private MobiOfferService() {
    }

    public static void reportAdShow(Context context, String offerPackage, String placement, String offerId, String source) {
        Log.i(TAG, "show " + placement + " " + source + " " + offerPackage + " " + offerId);
    }

    public static void reportAdClick(Context context, String offerPackage, String placement, String offerId, String source, String action) {
        Log.i(TAG, "ad click " + placement + " " + source + " " + action + " " + offerPackage + " " + offerId);
    }

    public static void reportClick(Context context, String offerPackage, String placement, String offerId, String source, String action) {
        Log.i(TAG, "click " + placement + " " + source + " " + action + " " + offerPackage + " " + offerId);
    }

    /** No offer service runs here, so there is no offer id. */
    public static String getOfferId(Context context) {
        return "";
    }

    public static String buildClickUrl(Context context, String url, String tag) {
        return withTag(url, tag);
    }

    public static String buildDirectUrl(Context context, String url, String tag) {
        return withTag(url, tag);
    }

    public static String buildOfferUrl(Context context, String url, String tag) {
        return withTag(url, tag);
    }

    private static String withTag(String url, String tag) {
        return url == null ? null : Uri.parse(url).buildUpon().appendQueryParameter("tag", tag).build().toString();
    }

    public static void openUrl(Context context, String url) {
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens " + url);
        }
    }
}
