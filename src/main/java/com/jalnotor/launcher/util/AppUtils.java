/*
 * Static helpers over the package manager, the locale, the clock and market intents. The only
 * state is lastClicks, which maps each tag to the time of the last tap let through. Every caller
 * of isClickBlocked in the process shares it, it gains one entry per new tag, and nothing here
 * removes entries.
 */
package com.jalnotor.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Helpers about this app and the other installed apps.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Taps closer together than this on the same tag are blocked. */
    static final long CLICK_INTERVAL_MS = 1000L;
    private static final HashMap<String, Long> lastClicks = new HashMap<>();

    /** The ad-free purchase: there is no billing here, so the app is never ad-free. */
    public static boolean isAdFree(Context context) {
        return false;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isChineseLocale() {
        // Compares only the language code of the default locale, so zh with any region counts.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A tap on the same tag within CLICK_INTERVAL_MS of the last one let through is blocked. */
    public static boolean isClickBlocked(Context context, String tag) {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed, so
        // the measured intervals stay correct.
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(tag);
        // Example: a tap at 5000 ms passes and records 5000. A tap at 5600 is blocked (600 < 1000)
        // and is not recorded, so a tap at 6000 passes because its interval is still measured from
        // 5000.
        if (last != null && now - last < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClicks.put(tag, now);
        return false;
    }

    /** Opens the theme's page in the market. */
    public static void openThemeInMarket(Context context, String packageName) {
        openMarket(context, packageName);
    }

    /** This app's version name, or "" when the package manager doesn't know it. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the package's page in the market app, or on the web without one. */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets this start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /** The packages of a ';'-separated list, empty parts left out. */
    public static ArrayList<String> parseAppList(String apps) {
        ArrayList<String> list = new ArrayList<>();
        if (apps != null) {
            // Example: "a;;b;" splits into a, "", b, because split drops trailing empties, and the
            // list becomes [a, b]. Both null and "" give an empty list.
            for (String app : apps.split(";")) {
                if (!app.isEmpty()) {
                    list.add(app);
                }
            }
        }
        return list;
    }
}
