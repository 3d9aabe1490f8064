// Stand-in for the remote ad configuration service: its values come from the app's shared
// preferences with plain defaults (ad order "fb,yeah", Facebook-first off, placement ids empty),
// and the popups' shown and clicked calls are counted there too.
package com.lib.ch;

import android.content.Context;
import android.content.SharedPreferences;

public final class ChargingVersionService {
    static final String PREFS = "charging_version";

    private ChargingVersionService() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isFacebookFirst(Context context) {
        return prefs(context).getBoolean("facebook_first", false);
    }

    public static String getBoostAdOrder(Context context) {
        return prefs(context).getString("boost_ad_order", "fb,yeah");
    }

    public static String getPopupAdOrder(Context context) {
        return prefs(context).getString("popup_ad_order", "fb,yeah");
    }

    public static String getFbPlacementId(Context context) {
        return prefs(context).getString("fb_placement_id", "");
    }

    public static String getThemeFbPlacementId(Context context) {
        return prefs(context).getString("theme_fb_placement_id", "");
    }

    public static void onProPopupShown(Context context) {
        count(context, "pro_popup_shown");
    }

    public static void onProPopupClicked(Context context) {
        count(context, "pro_popup_clicked");
    }

    public static void onChargingPopupShown(Context context) {
        count(context, "charging_popup_shown");
    }

    private static void count(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
